// Stand-in for the ad SDK's AdRequest: a plain request object built by its Builder; it carries no
// targeting and goes nowhere.
package com.google.android.gms.ads

class AdRequest private constructor() {
    class Builder {
        fun build(): AdRequest = AdRequest()
    }
}
