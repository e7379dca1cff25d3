/*
 * Captures List<BootTimerBean> as a Type for parsing fetched timers.
 */
package tk.galnorix.dev.watch.func

import com.google.common.reflect.TypeToken
import tk.galnorix.dev.bean.BootTimerBean

class BootTimerDataTypeToken : TypeToken<List<BootTimerBean>>()
