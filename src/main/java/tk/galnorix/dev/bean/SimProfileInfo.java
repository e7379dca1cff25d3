/*
 * Holds one SIM profile's identifiers (eid, iccId), its nickname, service provider name and
 * profile name, and two int states. state and showState are stored independently, and setting one
 * never changes the other. Any link between them is kept by the code that fills the bean.
 */
package tk.galnorix.dev.bean;

public class SimProfileInfo {
    private String eid;
    private String iccId;
    private String nickName;
    private String serviceProviderName;
    private String profileName;
    /**
     * Both state ints read as 0 when never set.
     */
    private int state;

    private int showState;

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public int getShowState() {
        return showState;
    }

    public void setShowState(int showState) {
        this.showState = showState;
    }

    public String getIccId() {
        return iccId;
    }

    public void setIccId(String iccId) {
        this.iccId = iccId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getServiceProviderName() {
        return serviceProviderName;
    }

    public void setServiceProviderName(String serviceProviderName) {
        this.serviceProviderName = serviceProviderName;
    }

    public String getProfileName() {
        return profileName;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
