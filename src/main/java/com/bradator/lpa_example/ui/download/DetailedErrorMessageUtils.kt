package com.bradator.lpa_example.ui.download

import android.content.Context
import android.os.Bundle
import android.telephony.euicc.EuiccManager
import tk.galnorix.watch.R

/**
 * Splits a detailed result code as EuiccManager packs it: the operation code in the top byte, and
 * in the low 24 bits either the error code or, for OPERATION_SMDX_SUBJECT_REASON_CODE, six digits
 * (one a nibble) of the subject code and reason code (e.g. 0x826038 -> subject "8.2.6", reason "3.8").
 */
fun extractErrorCode(detailedCode: Int): Bundle {
    val bundle = Bundle()
    val operationCode = detailedCode shr 24
    bundle.putInt(EuiccManager.EXTRA_EMBEDDED_SUBSCRIPTION_OPERATION_CODE, operationCode)
    if (operationCode == EuiccManager.OPERATION_SMDX_SUBJECT_REASON_CODE) {
        val digits = (5 downTo 0).map { (detailedCode shr (it * 4)) and 0xF }
        bundle.putString(EuiccManager.EXTRA_EMBEDDED_SUBSCRIPTION_SMDX_SUBJECT_CODE, smdxCode(digits.subList(0, 3)))
        bundle.putString(EuiccManager.EXTRA_EMBEDDED_SUBSCRIPTION_SMDX_REASON_CODE, smdxCode(digits.subList(3, 6)))
    } else {
        bundle.putInt(EuiccManager.EXTRA_EMBEDDED_SUBSCRIPTION_ERROR_CODE, detailedCode and 0xFFFFFF)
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
            operationCode == EuiccManager.OPERATION_SMDX_SUBJECT_REASON_CODE -> R.string.esim_error_server
            else -> when (errorCode) {
                EuiccManager.ERROR_INVALID_ACTIVATION_CODE -> R.string.esim_error_invalid_code
                EuiccManager.ERROR_INVALID_CONFIRMATION_CODE -> R.string.esim_error_confirmation_code
                EuiccManager.ERROR_CARRIER_LOCKED, EuiccManager.ERROR_INCOMPATIBLE_CARRIER, EuiccManager.ERROR_UNSUPPORTED_VERSION, EuiccManager.ERROR_DISALLOWED_BY_PPR -> R.string.esim_error_incompatible
                EuiccManager.ERROR_EUICC_INSUFFICIENT_MEMORY -> R.string.esim_error_memory
                EuiccManager.ERROR_TIME_OUT, EuiccManager.ERROR_CONNECTION_ERROR -> R.string.esim_error_connection
                EuiccManager.ERROR_NO_PROFILES_AVAILABLE -> R.string.esim_error_no_profile
                EuiccManager.ERROR_OPERATION_BUSY -> R.string.esim_error_busy
                else -> R.string.esim_error_other
            }
        }
        val details = mutableListOf(
            if (operationCode == EuiccManager.OPERATION_SMDX_SUBJECT_REASON_CODE)
                context.getString(R.string.esim_error_detail_smdx, smdxSubjectCode, smdxReasonCode)
            else context.getString(R.string.esim_error_detail, operationCode, errorCode)
        )
        if (!extraDetails.isNullOrEmpty()) details.add(extraDetails)
        return ErrorMessages(title, context.getString(body), details.joinToString("\n"))
    }
}
