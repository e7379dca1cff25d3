/*
 * Captures List<BootTimerBean> as a Type for getCache's Gson parsing.
 */
package tk.galnorix.dev.watch.func

import com.google.common.reflect.TypeToken
import tk.galnorix.dev.bean.BootTimerBean

class BootTimerCacheTypeToken : TypeToken<List<BootTimerBean>>()
