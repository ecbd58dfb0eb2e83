/*
 * Passes every IronSource log line, with its tag and level unchanged, to ISNetwork's static
 * logging helper; the listener keeps no state of its own.
 */
package listeners;

import com.adivery.sdk.networks.ironsource.ISNetwork;
import com.ironsource.mediationsdk.logger.IronSourceLogger;
import com.ironsource.mediationsdk.logger.LogListener;

/**
 * Forwards IronSource's log lines to the SDK log.
 */
public final class IronSourceLogForwarder implements LogListener {
    @Override
    public void onLog(IronSourceLogger.IronSourceTag tag, String message, int logLevel) {
        ISNetwork.logIronSourceMessage(tag, message, logLevel);
    }
}
