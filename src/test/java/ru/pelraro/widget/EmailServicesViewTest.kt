/*
 * Checks that EmailServicesView puts its adapter's services into rows of columnCount and keeps
 * only the whole rows that fit its height, reading each row back as a ViewGroup from the view's
 * adapter.
 */
package ru.pelraro.widget

import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.my.mail.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EmailServicesViewTest {

    @Test
    fun theServicesFillColumnCountColumnsInTheWholeRowsThatFitTheGivenHeight() {
        val app = RuntimeEnvironment.getApplication()
        val attributes = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.columnCount, "3").addAttribute(R.attr.itemHeight, "100px").build()
        val view = EmailServicesView(app, attributes)
        view.adapter = ArrayAdapter(app, android.R.layout.simple_list_item_1, (1..10).map { "service $it" })

        // Both calls measure with the same 600×2000 spec, so only the height given to
        // setMeasuredHeight changes the row count.
        fun rowsFor(height: Int): List<Int> {
            view.setMeasuredHeight(height)
            view.measure(MeasureSpec.makeMeasureSpec(600, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(2000, MeasureSpec.EXACTLY))
            return (0 until view.adapter.count).map { (view.adapter.getView(it, null, view) as ViewGroup).childCount }
        }

        // 250px over 100px rows gives 2 whole rows, so 6 of the 10 services show.
        assertEquals(listOf(3, 3), rowsFor(250))
        // 1000px fits 10 rows, more than the 4 that 10 services need at 3 per row.
        assertEquals(listOf(3, 3, 3, 1), rowsFor(1000))
    }
}
