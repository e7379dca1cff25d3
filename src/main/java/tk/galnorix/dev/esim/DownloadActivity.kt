package tk.galnorix.dev.esim

/**
 * Result code meaning a confirmation code is needed. -2 is distinct from RESULT_OK (-1),
 * RESULT_CANCELED (0) and RESULT_FIRST_USER (1).
 */
const val RESULT_NEED_CONFIRMATION_CODE = -2
