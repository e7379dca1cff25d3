package com.bradator.lpa_example.ui.download

import android.content.Context
import android.os.Bundle
import tk.galnorix.watch.R

private const val EXTRA_ERROR_CODE = "android.telephony.euicc.extra.EMBEDDED_SUBSCRIPTION_ERROR_CODE"
private const val EXTRA_OPERATION_CODE = "android.telephony.euicc.extra.EMBEDDED_SUBSCRIPTION_OPERATION_CODE"
private const val EXTRA_SMDX_REASON_CODE = "android.telephony.euicc.extra.EMBEDDED_SUBSCRIPTION_SMDX_REASON_CODE"
private const val EXTRA_SMDX_SUBJECT_CODE = "android.telephony.euicc.extra.EMBEDDED_SUBSCRIPTION_SMDX_SUBJECT_CODE"

/** EuiccManager's operation code for a result that carries the SM-DP+/SM-DS subject and reason codes. */
private const val OPERATION_SMDX_SUBJECT_REASON_CODE = 10

/**
 * Splits a detailed result code as EuiccManager packs it: the operation code in the top byte, and
 * in the low 24 bits either the error code or, for OPERATION_SMDX_SUBJECT_REASON_CODE, six digits
 * (one a nibble) of the subject code and reason code (e.g. 0x826038 -> subject "8.2.6", reason "3.8").
 */
fun extractErrorCode(detailedCode: Int): Bundle {
    val bundle = Bundle()
    val operationCode = detailedCode shr 24
    bundle.putInt(EXTRA_OPERATION_CODE, operationCode)
    if (operationCode == OPERATION_SMDX_SUBJECT_REASON_CODE) {
        val digits = (5 downTo 0).map { (detailedCode shr (it * 4)) and 0xF }
        bundle.putString(EXTRA_SMDX_SUBJECT_CODE, smdxCode(digits.subList(0, 3)))
        bundle.putString(EXTRA_SMDX_REASON_CODE, smdxCode(digits.subList(3, 6)))
    } else {
        bundle.putInt(EXTRA_ERROR_CODE, detailedCode and 0xFFFFFF)
    }
    return bundle
}

/** Three digits as a dotted code without its leading zero parts: 0.0.3 -> "3", 0.5.1 -> "5.1". */
private fun smdxCode(digits: List<Int>): String = digits.dropWhile { it == 0 }.ifEmpty { listOf(0) }.joinToString(".")

/**
 * The texts shown for a failed eSIM operation: a title naming the carrier when known, a body
 * chosen by EuiccManager's error code, and the codes themselves as details.
 */
class DetailedErrorMessageUtils(
    private val context: Context,
    private val carrierName: String?,
    private val extraDetails: String? = null,
    private val errorCode: Int,
    private val operationCode: Int,
    private val smdxReasonCode: String?,
    private val smdxSubjectCode: String?
) {

    class ErrorMessages(val title: String, val bodyText: String, val errorDetails: String?)

    fun getErrorMessages(): ErrorMessages {
        val title = if (carrierName.isNullOrEmpty()) context.getString(R.string.esim_error_title)
        else context.getString(R.string.esim_error_title_carrier, carrierName)
        val body = when {
            operationCode == OPERATION_SMDX_SUBJECT_REASON_CODE -> R.string.esim_error_server
            else -> when (errorCode) {
                10001 -> R.string.esim_error_invalid_code // ERROR_INVALID_ACTIVATION_CODE
                10002 -> R.string.esim_error_confirmation_code // ERROR_INVALID_CONFIRMATION_CODE
                10000, 10003, 10007, 10010 -> R.string.esim_error_incompatible // carrier locked, incompatible carrier, unsupported version, disallowed by PPR
                10004 -> R.string.esim_error_memory // ERROR_EUICC_INSUFFICIENT_MEMORY
                10005, 10014 -> R.string.esim_error_connection // ERROR_TIME_OUT, ERROR_CONNECTION_ERROR
                10013 -> R.string.esim_error_no_profile // ERROR_NO_PROFILES_AVAILABLE
                10016 -> R.string.esim_error_busy // ERROR_OPERATION_BUSY
                else -> R.string.esim_error_other
            }
        }
        val details = mutableListOf(
            if (operationCode == OPERATION_SMDX_SUBJECT_REASON_CODE)
                context.getString(R.string.esim_error_detail_smdx, smdxSubjectCode, smdxReasonCode)
            else context.getString(R.string.esim_error_detail, operationCode, errorCode)
        )
        if (!extraDetails.isNullOrEmpty()) details.add(extraDetails)
        return ErrorMessages(title, context.getString(body), details.joinToString("\n"))
    }
}
