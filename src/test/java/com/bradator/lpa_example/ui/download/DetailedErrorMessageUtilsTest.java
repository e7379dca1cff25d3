/*
 * Checks how extractErrorCode unpacks a packed detailed error code into a Bundle. It also checks
 * how DetailedErrorMessageUtils turns those parts, with a carrier name and extra text, into the
 * title, body and details shown to the user. The messages helper wires the two steps as a caller
 * would: split first, then pass each Bundle value to the constructor.
 */
package com.bradator.lpa_example.ui.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tk.galnorix.watch.R;

/** How a failed eSIM operation's detailed code is split and told to the user. */
@RunWith(RobolectricTestRunner.class)
public class DetailedErrorMessageUtilsTest {

    /**
     * These keys are the platform's embedded-subscription extra names written out in full, the
     * same keys extractErrorCode fills.
     */
    private static final String ERROR = "android.telephony.euicc.extra.EMBEDDED_SUBSCRIPTION_ERROR_CODE";
    private static final String OPERATION = "android.telephony.euicc.extra.EMBEDDED_SUBSCRIPTION_OPERATION_CODE";
    private static final String REASON = "android.telephony.euicc.extra.EMBEDDED_SUBSCRIPTION_SMDX_REASON_CODE";
    private static final String SUBJECT = "android.telephony.euicc.extra.EMBEDDED_SUBSCRIPTION_SMDX_SUBJECT_CODE";
    private final Context context = RuntimeEnvironment.getApplication();

    private DetailedErrorMessageUtils.ErrorMessages messages(String carrier, String extra, int detailedCode) {
        Bundle b = DetailedErrorMessageUtilsKt.extractErrorCode(detailedCode);
        // For SM-DP+ codes the error key is absent, and Bundle.getInt then yields 0. For other
        // codes the two string keys are absent and yield null.
        return new DetailedErrorMessageUtils(context, carrier, extra, b.getInt(ERROR), b.getInt(OPERATION),
                b.getString(REASON), b.getString(SUBJECT)).getErrorMessages();
    }

    @Test
    public void detailedCodesAreSplit() {
        // The operation sits in the top byte: (5 << 24) | 10002 reads back as operation 5 and
        // error 10002, with no subject string.
        Bundle download = DetailedErrorMessageUtilsKt.extractErrorCode((5 << 24) | 10002);
        assertEquals(5, download.getInt(OPERATION));
        assertEquals(10002, download.getInt(ERROR));
        assertNull(download.getString(SUBJECT));

        // SM-DP+ subject 8.2.6 and reason 3.8, one digit a nibble, leading zero parts dropped
        Bundle server = DetailedErrorMessageUtilsKt.extractErrorCode((10 << 24) | 0x826038);
        // Operation 10 switches to the nibble split: of 0x826038, the high three nibbles 8,2,6
        // give subject "8.2.6" and the low three 0,3,8 give reason "3.8". No error key is written.
        assertEquals(10, server.getInt(OPERATION));
        assertEquals("8.2.6", server.getString(SUBJECT));
        assertEquals("3.8", server.getString(REASON));
        assertFalse(server.containsKey(ERROR));
        // For 0x051003 the subject nibbles 0,5,1 become "5.1" and the reason nibbles 0,0,3 become
        // "3", since leading zeros are dropped.
        assertEquals("5.1", DetailedErrorMessageUtilsKt.extractErrorCode((10 << 24) | 0x051003).getString(SUBJECT));
        assertEquals("3", DetailedErrorMessageUtilsKt.extractErrorCode((10 << 24) | 0x051003).getString(REASON));
    }

    @Test
    public void titleBodyAndDetailsFollowTheCodes() {
        DetailedErrorMessageUtils.ErrorMessages wrongCode = messages("Carrier C", null, (5 << 24) | 10002);
        // A non-empty carrier name goes into the title; error 10002 selects the confirmation-code
        // body, and the details carry operation 5 and error 10002.
        assertEquals(context.getString(R.string.esim_error_title_carrier, "Carrier C"), wrongCode.getTitle());
        assertEquals(context.getString(R.string.esim_error_confirmation_code), wrongCode.getBodyText());
        assertEquals(context.getString(R.string.esim_error_detail, 5, 10002), wrongCode.getErrorDetails());

        // An empty carrier falls back to the generic title, and the extra text is appended to the
        // details after a newline.
        DetailedErrorMessageUtils.ErrorMessages offline = messages("", "no route", (1 << 24) | 10014);
        assertEquals(context.getString(R.string.esim_error_title), offline.getTitle());
        assertEquals(context.getString(R.string.esim_error_connection), offline.getBodyText());
        assertEquals(context.getString(R.string.esim_error_detail, 1, 10014) + "\nno route", offline.getErrorDetails());

        // The error code picks the body: 10001 invalid code, 10004 memory, 10010 incompatible, and
        // 10006 the catch-all. A null carrier and null extra are accepted.
        assertEquals(context.getString(R.string.esim_error_invalid_code), messages(null, null, (6 << 24) | 10001).getBodyText());
        assertEquals(context.getString(R.string.esim_error_memory), messages(null, null, (5 << 24) | 10004).getBodyText());
        assertEquals(context.getString(R.string.esim_error_incompatible), messages(null, null, (5 << 24) | 10010).getBodyText());
        assertEquals(context.getString(R.string.esim_error_other), messages(null, null, (7 << 24) | 10006).getBodyText());

        // The SM-DP+ refusal gets the server body, and its details quote the subject and reason
        // strings instead of numbers.
        DetailedErrorMessageUtils.ErrorMessages refused = messages("Carrier C", null, (10 << 24) | 0x826038);
        assertEquals(context.getString(R.string.esim_error_server), refused.getBodyText());
        assertEquals(context.getString(R.string.esim_error_detail_smdx, "8.2.6", "3.8"), refused.getErrorDetails());
    }
}
