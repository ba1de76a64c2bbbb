# Unpacks the AARs that Maven copied (classes into target/classes, resources into target/aar-res)
# and runs Debian's aapt to make R and the resource package Robolectric loads.
import glob, os, re, subprocess, zipfile

T = 'target'
os.makedirs(T + '/classes', exist_ok=True)
res_dirs, packages = ['src/main/res'], []
for aar in sorted(glob.glob(T + '/aars/*.aar')):
    name = os.path.basename(aar)[:-4]
    with zipfile.ZipFile(aar) as z:
        names = z.namelist()
        if 'classes.jar' in names:
            z.extract('classes.jar', T + '/aar-jars/' + name)
            with zipfile.ZipFile(T + '/aar-jars/' + name + '/classes.jar') as jar:
                jar.extractall(T + '/classes', [n for n in jar.namelist() if not n.startswith('META-INF')])
        if 'R.txt' in names and z.read('R.txt').strip():
            packages.append(re.search(rb'package="([^"]+)"', z.read('AndroidManifest.xml')).group(1).decode())
        res = [n for n in names if n.startswith('res/') and not n.endswith('/')]
        if not res:
            continue
        out = T + '/aar-res/' + name
        for n in res:
            data = z.read(n)
            if n.endswith('.xml'):
                text = data.decode('utf-8')
                # Forms that aapt 1 rejects
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<attr format="[^"]*" (name="android:)', r'<attr \1', text)
                text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
                if not n.startswith('res/values'):
                    text = text.replace('"@id/', '"@+id/')
                data = text.encode('utf-8')
            os.makedirs(os.path.dirname(out + '/' + n), exist_ok=True)
            open(out + '/' + n, 'wb').write(data)
        res_dirs.append(out + '/res')
os.makedirs(T + '/generated-sources/r', exist_ok=True)
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', 'src/main/AndroidManifest.xml',
       '-I', '/usr/share/android-framework-res/framework-res.apk', '-J', T + '/generated-sources/r',
       '-F', T + '/resources.ap_', '--extra-packages', ':'.join(packages)]
for d in res_dirs:
    cmd += ['-S', d]
subprocess.run(cmd, check=True)
