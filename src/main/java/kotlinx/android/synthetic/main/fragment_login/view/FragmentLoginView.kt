// Stands in for the View accessors the removed kotlin-android-extensions plugin generated for
// res/layout/fragment_login.xml (only the views the code uses).
package kotlinx.android.synthetic.main.fragment_login.view

import android.view.View
import com.google.android.material.textfield.TextInputEditText
import com.selrivio.tracking.m.R

val View.login: TextInputEditText get() = findViewById<TextInputEditText>(R.id.login)!!
val View.password: TextInputEditText get() = findViewById<TextInputEditText>(R.id.password)!!
