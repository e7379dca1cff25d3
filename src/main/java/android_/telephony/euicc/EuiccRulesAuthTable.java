package android_.telephony.euicc;

import com.bradator.lpad.CarrierId;

/**
 * The eUICC's rules authorisation table: rule i (policy-rule bits) applies with flags i to the
 * carriers in group i (a null group names none).
 */
public class EuiccRulesAuthTable {

    private final int[] policyRules;
    private final int[] policyRuleFlags;
    private final CarrierId[][] carrierIds;

    public EuiccRulesAuthTable(int[] policyRules, int[] policyRuleFlags, CarrierId[][] carrierIds) {
        this.policyRules = policyRules;
        this.policyRuleFlags = policyRuleFlags;
        this.carrierIds = carrierIds;
    }

    public int[] getPolicyRules() {
        return policyRules;
    }

    public int[] getPolicyRuleFlags() {
        return policyRuleFlags;
    }

    public CarrierId[][] getCarrierIds() {
        return carrierIds;
    }
}
