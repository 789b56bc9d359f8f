// Stand-in for the common library's application class (not served); no caller shows any setup.
package com.capacitor.commonlibs

import android.app.Application

open class BaseApplication : Application()
