package android_.service.euicc;

/**
 * A profile on the eUICC, as the LPA reports it (the fields of Android's EuiccProfileInfo that the
 * screens show).
 */
public class EuiccProfileInfo {

    private final String iccid;
    private final String nickname;
    private final String serviceProviderName;
    private final String profileName;
    private final int state;

    public EuiccProfileInfo(String iccid, String nickname, String serviceProviderName,
                            String profileName, int state) {
        this.iccid = iccid;
        this.nickname = nickname;
        this.serviceProviderName = serviceProviderName;
        this.profileName = profileName;
        this.state = state;
    }

    public String getIccid() {
        return iccid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getServiceProviderName() {
        return serviceProviderName;
    }

    public String getProfileName() {
        return profileName;
    }

    /** 1 enabled, 0 disabled. */
    public int getState() {
        return state;
    }
}
