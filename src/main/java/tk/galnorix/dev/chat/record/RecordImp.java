/*
 * Declares the recorder lifecycle calls, an amplitude reading and deletion of the previous file.
 */
package tk.galnorix.dev.chat.record;

public interface RecordImp {
    void start();

    void stop();

    void ready();

    double getAmplitude();

    void deleteOldFile();
}
