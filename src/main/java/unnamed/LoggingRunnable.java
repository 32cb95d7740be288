/*
 * A queued task that formats one log record and writes it through the persisted config's log
 * writer, provided that config is initialized. On the first run it sets the shared Logger2's mode
 * character and version, so later runs reuse those values. The record is '2', a level character,
 * the mode character, the version, a colon and the formatted text, cut to 1024 characters. When
 * the config is not ready, only a notice goes to logcat and the record is dropped.
 */
package unnamed;

import android.util.Log;

import java.util.Objects;

public final class LoggingRunnable implements Runnable {
    public final int levelIndex;
    public final String format;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Logger2 logger;

    public LoggingRunnable(Logger2 logger2, int levelIndex, String formatedString, Object param, Object param2, Object param3) {
        this.levelIndex = levelIndex;
        this.format = formatedString;
        this.arg1 = param;
        this.arg2 = param2;
        this.arg3 = param3;
        // Only the logger is null-checked; the format string and arguments may be null and are
        // passed to formatMessage unchanged.
        Objects.requireNonNull(logger2);
        this.logger = logger2;
    }

    @Override
    public final void run() {
        Logger2 logger = this.logger;
        PersistedConfig persistedConfig = logger.host.getPersistedConfig();
        if (persistedConfig.isInitialized()) {
            // A mode character of 0 means it has not been set yet: 'C' is chosen when the data
            // collection config is primary and 'c' otherwise, and the host is initialized in both
            // cases.
            if (logger.getModeChar() == 0) {
                AppMeasurementHost host = logger.host;
                DataCollectionConfig config = host.getDataCollectionConfig();
                boolean primary = config.isPrimary();
                if (primary) {
                    host.ensureInitialized();
                    logger.setModeChar('C');
                } else {
                    host.ensureInitialized();
                    logger.setModeChar('c');
                }
            }

            // A negative version means it is unset; once loadVersion runs, the version is fixed at
            // 133005.
            if (logger.getVersion() < 0L) {
                AppMeasurementHost host = logger.host;
                DataCollectionConfig config = host.getDataCollectionConfig();
                config.loadVersion();
                logger.setVersion(133005L);
            }

            int levelIndex = this.levelIndex;
            char modeChar = logger.getModeChar();
            long version = logger.getVersion();
            String format = this.format;
            // levelIndex is an index into this table, so 5 gives 'W' and 6 gives 'E'; any value
            // outside 0 to 8 throws StringIndexOutOfBoundsException.
            char levelChar = "01VDIWEA?".charAt(levelIndex);
            String formatted = Logger2.formatMessage(true, format, this.arg1, this.arg2, this.arg3);
            // The capacity is only a sizing hint. For example, level 'W', mode 'C', version 133005
            // and text "boom" produce "2WC133005:boom".
            int prefixLength = String.valueOf(levelChar).length() + 1 + String.valueOf(modeChar).length();
            String message = new StringBuilder(prefixLength + String.valueOf(version).length() + 1 + formatted.length()).append("2").append(levelChar).append(modeChar).append(version).append(":").append(formatted).toString();
            // Records longer than 1024 characters are cut, so the end of the formatted text may be
            // lost.
            if (message.length() > 1024) {
                message = message.substring(0, 1024);
            }

            LogWriter logWriter = persistedConfig.logWriter;
            // With no writer configured, the record is built and then discarded.
            if (logWriter != null) {
                logWriter.write(message, 1L);
            }

        } else {
            // Priority 6 is ERROR in android.util.Log.
            Log.println(6, logger.getTag(), "Persisted config not initialized. Not logging error/warn");
        }
    }
}
