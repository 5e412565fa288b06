/*
 * Shows a driving-quality bar chart for one unit, using a time range, speed limit and profile
 * supplied by the hosting parent fragment or activity. The host is captured in onAttach and
 * released in onDetach. onCreate reads the host's values once to build the view model through a
 * custom factory, so attaching must come first. The view is inflated with data binding to that
 * model. When the view is created, the fragment observes request errors and configures the chart's
 * axes, offsets and bar labels.
 */
package com.selrivio.tracking.m.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.selrivio.engine.view_model.model.vm_entity.VM_DrivingQuality
import com.selrivio.engine.view_model.view_model.DriverQualityChartViewModel
import com.selrivio.tracking.m.R
import com.selrivio.tracking.m.databinding.FragmentDrivingQualityChartBinding
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet

class DriverQualityChartFragment : BaseFragment<DriverQualityChartViewModel>(){
    /**
     * Contract the parent fragment, or the activity when there is no parent fragment, must
     * implement; its values become the view model's constructor arguments.
     */
    interface UnitInfoHost{
        val timeFrom: Long
        val timeTo: Long
        val unitId: String?
        val maxSpeed: Int
        val profileId: Long

        companion object {
            // Fallback used while the fragment is not attached to a host
            val STUB = object: UnitInfoHost {
                override val timeFrom: Long get() = 0
                override val timeTo: Long get() = 0
                override val unitId: String get() = "-1"
                override val maxSpeed: Int get() = 0
                override val profileId: Long get() = -1
            }
        }
    }

    /**
     * Starts as STUB so any read before attach or after detach gets placeholder values, such as
     * profileId -1 and unitId "-1", rather than a dead host.
     */
    private var parentListener: UnitInfoHost = UnitInfoHost.STUB

    companion object{

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            parentListener = when {
                // A parent fragment takes priority over the activity; a host that does not
                // implement the interface fails here with a clearer message.
                parentFragment != null -> parentFragment as UnitInfoHost
                else -> activity as UnitInfoHost
            }

        } catch (e: ClassCastException) {
            throw ClassCastException("Class container must implement UnitInfoHost")
        }
    }

    override fun onDetach() {
        super.onDetach()
        parentListener = UnitInfoHost.STUB
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // The factory reads parentListener only when the provider has no stored model for this
        // fragment; an existing model keeps the values it was first built with.
        model = ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(aClass: Class<T>): T {
                return (DriverQualityChartViewModel(
                        parentListener.profileId,
                        parentListener.unitId,
                        parentListener.timeFrom,
                        parentListener.timeTo,
                        parentListener.maxSpeed)) as T
            }
        }).get(DriverQualityChartViewModel::class.java)

        // The model is assigned before the base class's onCreate runs.
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<FragmentDrivingQualityChartBinding>(inflater, R.layout.fragment_driving_quality_chart, container, false)
        // A lifecycle owner lets LiveData bound in the layout refresh the views.
        binding?.setLifecycleOwner(this)
        binding?.setViewModel(this.model)

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init(){
        // Scoped to viewLifecycleOwner, so each recreated view adds one observer and the old one
        // is dropped with the old view.
        model?.requestError?.observe(viewLifecycleOwner, Observer {
            showError(it)
        })

        requireView().findViewById<BarChart>(R.id.chartView).setPinchZoom(false)
        requireView().findViewById<BarChart>(R.id.chartView).setNoDataText(context?.getString(R.string.chart_legend_no_data))
        requireView().findViewById<BarChart>(R.id.chartView).legend.isEnabled = false
        requireView().findViewById<BarChart>(R.id.chartView).description.isEnabled = false
        requireView().findViewById<BarChart>(R.id.chartView).setDrawValueAboveBar(false)
        requireView().findViewById<BarChart>(R.id.chartView).setHighlightFullBarEnabled(false)

        // Pixel sizes are divided by density to get dp values, e.g. 24 px at density 2 gives 12.
        val barTextSize = resources.getDimensionPixelSize(R.dimen.bar_xaxis_text_size).toFloat() / resources.displayMetrics.density
        val extraVerticalSpace = resources.getDimensionPixelSize(R.dimen.bar_vertical_offset).toFloat() / resources.displayMetrics.density
        val extraBottomSpace =  resources.getDimensionPixelSize(R.dimen.bar_bottom_offset).toFloat() / resources.displayMetrics.density
        val textColor = ContextCompat.getColor(context!!, R.color.driver_quality_text)

        requireView().findViewById<BarChart>(R.id.chartView).setExtraBottomOffset(extraBottomSpace)

        requireView().findViewById<BarChart>(R.id.chartView).apply {
            xAxis.apply {
                textSize = barTextSize
                position = XAxis.XAxisPosition.BOTTOM
                this.textColor = textColor
                setDrawGridLines(false)
                setDrawAxisLine(false)
                xOffset = 0f
                // One label slot per quality type, so each bar can get its own label.
                labelCount = VM_DrivingQuality.QualityType.values().size
                // Label of each bar is the upper bound of its last entry (or its value when it has no ranges)
                valueFormatter = object: IAxisValueFormatter{
                    override fun getFormattedValue(value: Float, axis: AxisBase): String {
                        // The x value is rounded to pick a data set, one per bar, and is capped at
                        // the last set. For example, with 3 sets, 4.2 rounds to 4 and becomes
                        // index 2.
                        var index = Math.round(value)
                        val data: BarData = requireView().findViewById<BarChart>(R.id.chartView).data
                        val dataSets: MutableList<IBarDataSet> = data.dataSets
                        if (dataSets.size - 1 < index){
                            index = dataSets.size - 1
                        }
                        return if (dataSets[index] == null){
                            "0"
                        } else {
                            try {
                                val bd = dataSets[index]
                                // Only the last entry of the set is read; if it has ranges, the
                                // first range's upper bound becomes the label.
                                val ranges = bd.getEntryForIndex(bd.entryCount-1).ranges
                                Math.round(
                                        if (ranges != null){
                                            ranges[0].to
                                        } else {
                                            bd.getEntryForIndex(bd.entryCount-1).getY()
                                        }
                                ).toString()
                            } catch (e: Exception){
                                "0"
                            }
                        }
                    }
                }
            }

            // Both y axes are hidden, so only the bars and the x-axis labels are drawn; the left
            // axis still takes the bottom spacing.
            axisLeft.apply {
                isEnabled = false
                setDrawGridLines(false)
                setGranularityEnabled(true)
                spaceBottom = extraVerticalSpace
            }
            axisRight.apply {
                isEnabled = false
                setDrawGridLines(false)
                setGranularityEnabled(true)
            }
        }
    }
}
