/*
 * Declares the application class, adding nothing to what BaseApplication provides.
 */
package com.calnovo.lvyishop

import com.capacitor.commonlibs.BaseApplication

public class MyApplication : BaseApplication()
