# Fetches the AARs (Maven puts none on a class path), unpacks them (classes into target/classes,
# resources into target/aar-res) and runs Debian's aapt to make R and the resource package
# Robolectric loads.
import glob, os, re, subprocess, sys, zipfile

AARS = [
    'androidx.activity:activity:1.3.1',
    'androidx.annotation:annotation-experimental:1.1.0',
    'androidx.appcompat:appcompat:1.3.1',
    'androidx.appcompat:appcompat-resources:1.3.1',
    'androidx.arch.core:core-runtime:2.1.0',
    'androidx.asynclayoutinflater:asynclayoutinflater:1.0.0',
    'androidx.cardview:cardview:1.0.0',
    'androidx.constraintlayout:constraintlayout:2.0.1',
    'androidx.coordinatorlayout:coordinatorlayout:1.1.0',
    'androidx.core:core:1.6.0',
    'androidx.core:core-ktx:1.2.0',
    'androidx.cursoradapter:cursoradapter:1.0.0',
    'androidx.customview:customview:1.0.0',
    'androidx.documentfile:documentfile:1.0.0',
    'androidx.drawerlayout:drawerlayout:1.0.0',
    'androidx.dynamicanimation:dynamicanimation:1.0.0',
    'androidx.fragment:fragment:1.4.1',
    'androidx.interpolator:interpolator:1.0.0',
    'androidx.leanback:leanback:1.0.0',
    'androidx.legacy:legacy-support-core-ui:1.0.0',
    'androidx.legacy:legacy-support-core-utils:1.0.0',
    'androidx.lifecycle:lifecycle-livedata:2.0.0',
    'androidx.lifecycle:lifecycle-livedata-core:2.3.1',
    'androidx.lifecycle:lifecycle-runtime:2.3.1',
    'androidx.lifecycle:lifecycle-viewmodel:2.3.1',
    'androidx.lifecycle:lifecycle-viewmodel-savedstate:2.3.1',
    'androidx.loader:loader:1.0.0',
    'androidx.localbroadcastmanager:localbroadcastmanager:1.0.0',
    'androidx.media:media:1.0.0',
    'androidx.print:print:1.0.0',
    'androidx.recyclerview:recyclerview:1.2.1',
    'androidx.savedstate:savedstate:1.1.0',
    'androidx.slidingpanelayout:slidingpanelayout:1.0.0',
    'androidx.swiperefreshlayout:swiperefreshlayout:1.0.0',
    'androidx.tracing:tracing:1.0.0',
    'androidx.transition:transition:1.2.0',
    'androidx.vectordrawable:vectordrawable:1.1.0',
    'androidx.vectordrawable:vectordrawable-animated:1.1.0',
    'androidx.versionedparcelable:versionedparcelable:1.1.1',
    'androidx.viewpager:viewpager:1.0.0',
    'androidx.viewpager2:viewpager2:1.0.0',
    'com.android.volley:volley:1.2.1',
    'com.google.android.material:material:1.4.0',
    'androidx.test:monitor:1.8.0',
]
T = 'target'
os.makedirs(T, exist_ok=True)
# Each AAR without its own dependencies: AndroidX POMs name them without a type.
deps = ''.join('<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version><type>aar</type>'
               '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>'
               % tuple(a.split(':')) for a in AARS)
open(T + '/aar-pom.xml', 'w').write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                                    '<groupId>aars</groupId><artifactId>aars</artifactId><version>1</version>'
                                    '<dependencies>%s</dependencies></project>' % deps)
subprocess.run(['mvn', '-q', '-B', '-f', T + '/aar-pom.xml', 'org.apache.maven.plugins:maven-dependency-plugin:3.6.1:copy-dependencies',
                '-DincludeTypes=aar', '-DoutputDirectory=' + os.path.abspath(T + '/aars')] + sys.argv[1:], check=True)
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
