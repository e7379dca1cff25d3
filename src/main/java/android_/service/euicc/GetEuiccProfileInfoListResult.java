package android_.service.euicc;

import java.util.List;

/** The profiles on the eUICC, or the error code that kept them from being read (0 is ok). */
public class GetEuiccProfileInfoListResult {

    private final int result;
    private final List<EuiccProfileInfo> profiles;

    public GetEuiccProfileInfoListResult(int result, List<EuiccProfileInfo> profiles) {
        this.result = result;
        this.profiles = profiles;
    }

    public int getResult() {
        return result;
    }

    /** Null unless the result is 0. */
    public List<EuiccProfileInfo> getProfiles() {
        return profiles;
    }
}
