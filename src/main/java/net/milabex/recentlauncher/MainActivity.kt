package net.milabex.recentlauncher

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import net.milabex.recentlauncher.databinding.ActivityMainBinding
import net.milabex.recentlauncher.ui.MainFragment

class MainActivity : AppCompatActivity() {
    /**
     * Set in onCreate; reading it before then throws.
     */
    lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the transaction below, which needs R.id.container to be in the content
        // view.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        // On a re-creation the fragment manager restores the shown fragment itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, MainFragment())
                .commit()
        }
    }
}
