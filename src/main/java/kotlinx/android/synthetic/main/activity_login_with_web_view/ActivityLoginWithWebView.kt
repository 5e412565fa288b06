// Stands in for the view accessors the removed kotlin-android-extensions plugin generated for
// res/layout/activity_login_with_web_view.xml (only the views the code uses).
package kotlinx.android.synthetic.main.activity_login_with_web_view

import android.app.Activity
import android.webkit.WebView
import android.widget.EditText
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import com.selrivio.tracking.m.R

val Activity.loginWebView: WebView get() = findViewById<WebView>(R.id.loginWebView)!!
val Activity.et_host: EditText get() = findViewById<EditText>(R.id.et_host)!!
val Activity.btn_open: AppCompatButton get() = findViewById<AppCompatButton>(R.id.btn_open)!!
val Activity.pb_loading: ProgressBar get() = findViewById<ProgressBar>(R.id.pb_loading)!!
val Activity.cardError: CardView get() = findViewById<CardView>(R.id.cardError)!!
