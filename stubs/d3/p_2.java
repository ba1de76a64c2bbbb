// Stand-in for the media library's lossless-stream info: turns a time into a sample number.
package d3;

public final class p_2 {
    public final int rate;

    public p_2(int rate) {
        this.rate = rate;
    }

    public long f(long timeUs) {
        return timeUs * rate / 1000000;
    }
}
