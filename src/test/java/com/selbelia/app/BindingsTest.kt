/*
 * Inflates each generated view binding through reflection with an activity's inflater. It collects
 * one message per broken layout, so a single assert lists them all. A binding fails when its root
 * is not of the type getRoot declares, when any public View field is null, or when inflate throws.
 */
package com.selbelia.app

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.selbelia.app.databinding.*
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.InvocationTargetException

@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    @Test fun job13_eachBindingInflatesItsLayout() {
        // The inflater comes from a set-up MainActivity, so layouts inflate with that activity's
        // context and theme.
        val inflater = LayoutInflater.from(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        val bindings = listOf(ActivityCityPickerBinding::class.java, ActivityMainBinding::class.java,
            ActivityPrayerAlertBinding::class.java, ActivityQiblaBinding::class.java,
            ActivitySettingsBinding::class.java, ItemCityBinding::class.java,
            ItemMethodChipBinding::class.java, ItemPrayerCardBinding::class.java)
        val failures = bindings.mapNotNull { c ->
            try {
                // inflate is static, hence the null receiver; an exception thrown inside it
                // arrives wrapped in InvocationTargetException.
                val b = c.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as ViewBinding
                val rootType = c.getMethod("getRoot").returnType
                // fields lists the public fields, where the binding holds its views; a null one
                // means a view was not bound.
                val nullViews = c.fields.filter { View::class.java.isAssignableFrom(it.type) && it.get(b) == null }
                when {
                    !rootType.isInstance(b.root) -> "${c.simpleName}: root ${b.root.javaClass.name} is no ${rootType.name}"
                    nullViews.isNotEmpty() -> "${c.simpleName}: null ${nullViews.map { it.name }}"
                    else -> null
                }
            } catch (e: InvocationTargetException) {
                "${c.simpleName}: ${e.targetException}"
            }
        }
        // Comparing with an empty list makes a failure print every collected message at once.
        assertEquals(emptyList<String>(), failures)
    }
}
