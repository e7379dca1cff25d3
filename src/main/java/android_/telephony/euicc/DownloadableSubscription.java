/*
 * Holds one subscription to download and is built in steps: a Builder collects the activation
 * code, confirmation code and carrier name through chained setters, and build() passes the Builder
 * to the private constructor. The constructor copies the three values into final fields, and the
 * getters only return them.
 */
package android_.telephony.euicc;

/** A subscription to download: its activation code, confirmation code and, once known, carrier. */
public class DownloadableSubscription {

    private final String encodedActivationCode;
    private final String confirmationCode;
    private final String carrierName;

    /**
     * Only the Builder can construct one. Any value the Builder never set stays null here.
     */
    private DownloadableSubscription(Builder builder) {
        this.encodedActivationCode = builder.encodedActivationCode;
        this.confirmationCode = builder.confirmationCode;
        this.carrierName = builder.carrierName;
    }

    /** The activation code, e.g. "LPA:1$smdp.example$MATCHING-ID". */
    public String getEncodedActivationCode() {
        return encodedActivationCode;
    }

    public String getConfirmationCode() {
        return confirmationCode;
    }

    public String getCarrierName() {
        return carrierName;
    }

    /**
     * Each setter stores its value and returns the same Builder so that calls chain. Each build()
     * call makes a new object from the values set so far.
     */
    public static final class Builder {
        private String encodedActivationCode;
        private String confirmationCode;
        private String carrierName;

        public Builder setEncodedActivationCode(String value) {
            encodedActivationCode = value;
            return this;
        }

        public Builder setConfirmationCode(String value) {
            confirmationCode = value;
            return this;
        }

        public Builder setCarrierName(String value) {
            carrierName = value;
            return this;
        }

        public DownloadableSubscription build() {
            return new DownloadableSubscription(this);
        }
    }
}
