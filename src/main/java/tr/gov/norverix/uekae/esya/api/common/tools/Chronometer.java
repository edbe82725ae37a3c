package tr.gov.norverix.uekae.esya.api.common.tools;

public class Chronometer {

    private final String mName;
    private long mStart;

    public Chronometer(String aName) {
        mName = aName;
    }

    public void start() {
        mStart = System.nanoTime();
    }

    /** Durdurur ve gecen sureyi yazi olarak verir. */
    public String stopSingleRun() {
        return mName + " " + (System.nanoTime() - mStart) / 1000000 + " ms";
    }
}
