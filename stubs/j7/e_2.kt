// Stand-in for `j7.e_2`, an obfuscated class of an outside SDK that cannot be had here.
// DalbenexFirebaseMsgService hands it each push (the message and its text) and each new FCM token
// (with the service); the stand-in logs what it is handed.
package j7

import android.util.Log

@Suppress("ClassName")
object e_2 {

    @JvmStatic
    fun c(source: Any, text: String) {
        Log.i("e_2", "${source.javaClass.name}: $text")
    }
}
