/*
 * Lets the user choose a target unit, a date and time range and a speed threshold, then opens a
 * chart activity with those choices. onAttach finds a host that supplies the starting unit, and
 * onCreate passes that unit into the view model, so attach must come before create. The data
 * binding calls the picker methods here, and each picker writes its result back to the view model.
 * Times are kept in epoch seconds. The speed preference is stored in metric units and shown in the
 * user's units.
 */
package com.selrivio.tracking.m.ui.fragment

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.SeekBar
import android.widget.TextView
import android.widget.TimePicker

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import com.selrivio.engine.view_model.model.MeasureConverter
import com.selrivio.engine.view_model.model.vm_entity.VM_UnitShort
import com.selrivio.engine.view_model.view_model.DriverQualityViewModel
import com.selrivio.tracking.m.MainPrefs
import com.selrivio.tracking.m.R
import com.selrivio.tracking.m.databinding.FragmentDriverQualityBinding
import com.selrivio.tracking.m.ui.activity.DriverQualityChartActivity
import com.selrivio.tracking.m.ui.activity.PickUnitActivity

import java.util.Calendar

class DriverQualityFragment : BaseFragment<DriverQualityViewModel>(), TimeIntervalPicker, TargetPicker {

	/**
	 * Holds STUB outside the attach/detach window, so reading unitToWatch then gives null instead
	 * of failing.
	 */
	private var parentListener: UnitInfoHost = UnitInfoHost.STUB

	interface UnitInfoHost {
		val unitToWatch: VM_UnitShort?

		companion object {
			val STUB: UnitInfoHost = object : UnitInfoHost {
				override val unitToWatch: VM_UnitShort?
					get() = null
			}
		}
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)

		// A parent fragment takes precedence over the activity as host; a failed cast is rethrown
		// with a clearer message.
		try {
			parentListener = when {
				parentFragment != null -> parentFragment as UnitInfoHost
				else -> activity as UnitInfoHost
			}
		} catch (e: ClassCastException) {
			throw ClassCastException("Class container must implement UnitInfoHost")
		}

	}

	override fun onDetach() {
		super.onDetach()
		// Drops the reference to the old host so a detached fragment does not keep it.
		parentListener = UnitInfoHost.STUB
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		// The factory ignores aClass and builds a model from the host's unit. It runs only when no
		// model is stored for this fragment yet, so a recreated fragment reuses the old model and
		// does not read the unit again. This must be assigned before super.onCreate.
		model = ViewModelProviders.of(this, object : ViewModelProvider.Factory {
			override fun <T : ViewModel> create(aClass: Class<T>): T = DriverQualityViewModel(parentListener.unitToWatch) as T
		})[DriverQualityViewModel::class.java]
		super.onCreate(savedInstanceState)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		val binding = DataBindingUtil.inflate<FragmentDriverQualityBinding>(inflater, R.layout.fragment_driver_quality, container, false)
		// Needed so LiveData-bound views in the layout update with this fragment's lifecycle.
		binding?.lifecycleOwner = this
		binding?.viewModel = model
		binding?.handler = this

		return binding?.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		init()
	}

	private fun init() {
		val model: DriverQualityViewModel? = model
		model?.requestError?.observe(viewLifecycleOwner, Observer<Throwable> { error: Throwable -> showError(error) })
		// The preference holds the metric value; for imperial display it is converted and rounded
		// to a whole number before filling the seek bar.
		var drivingQualitySpeed: Int = MainPrefs.drivingQualitySpeed
		if (!MainPrefs.isMeasureMetricDefault) {
			drivingQualitySpeed = Math.round(MeasureConverter.toMiles(drivingQualitySpeed))
		}
		view!!.findViewById<SeekBar>(R.id.maxSpeedView).setProgress(drivingQualitySpeed)
		// Refreshes the label and writes the preference back through the same conversion.
		setDriverMaxSpeed(drivingQualitySpeed)
	}

	override fun startDateClicked(currentValue: Long?) {

		// currentValue is in seconds and is scaled to milliseconds; when it is null, the dialog
		// starts at the current moment.
		val calendar: Calendar = Calendar.getInstance()

		currentValue?.let {
			calendar.timeInMillis = it * 1000
		}

		val listener: DatePickerDialog.OnDateSetListener = object : DatePickerDialog.OnDateSetListener {
			override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
				// Only the date fields change, so the time of day from currentValue is kept;
				// dividing by 1000 drops the milliseconds.
				calendar.set(Calendar.YEAR, year)
				calendar.set(Calendar.MONTH, month)
				calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)

				model?.setTimeFrom(calendar.timeInMillis / 1000)
			}
		}
		DatePickerDialog(ContextThemeWrapper(context, R.style.PickerDialogTheme), listener,
				calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH]).show()
	}

	override fun finishDateClicked(currentValue: Long?) {
		val calendar: Calendar = Calendar.getInstance()

		currentValue?.let {
			calendar.timeInMillis = it * 1000
		}

		val listener: DatePickerDialog.OnDateSetListener = object : DatePickerDialog.OnDateSetListener {
			override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
				// Same as for the start date, but the result goes to setTimeTo.
				calendar[Calendar.YEAR] = year
				calendar[Calendar.MONTH] = month
				calendar[Calendar.DAY_OF_MONTH] = dayOfMonth

				model?.setTimeTo(calendar.timeInMillis / 1000)
			}
		}
		DatePickerDialog(ContextThemeWrapper(context, R.style.PickerDialogTheme), listener,
				calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH]).show()
	}

	override fun startTimeClicked(currentValue: Long?) {
		val calendar: Calendar = Calendar.getInstance()

		currentValue?.let {
			calendar.timeInMillis = it * 1000
		}

		val listener: TimePickerDialog.OnTimeSetListener = object : TimePickerDialog.OnTimeSetListener {
			override fun onTimeSet(view: TimePicker, hourOfDay: Int, minute: Int) {
				// Only hour and minute change; seconds and date carry over from currentValue or
				// from now.
				calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
				calendar.set(Calendar.MINUTE, minute);

				model?.setTimeFrom(calendar.timeInMillis / 1000)
			}
		}
		// The final true selects the 24-hour clock.
		TimePickerDialog(ContextThemeWrapper(context, R.style.PickerDialogTheme), listener,
				calendar[Calendar.HOUR_OF_DAY], calendar[Calendar.MINUTE],
				true).show()
	}

	override fun finishTimeClicked(currentValue: Long?) {
		val calendar: Calendar = Calendar.getInstance()

		currentValue?.let {
			calendar.timeInMillis = it * 1000
		}

		// context!! throws if the fragment is no longer attached when the handler fires.
		TimePickerDialog(ContextThemeWrapper(context!!, R.style.PickerDialogTheme),
				object : TimePickerDialog.OnTimeSetListener {
					override fun onTimeSet(view: TimePicker, hourOfDay: Int, minute: Int) {
						calendar[Calendar.HOUR_OF_DAY] = hourOfDay
						calendar[Calendar.MINUTE] = minute

						model?.setTimeTo(calendar.timeInMillis / 1000)
					}
				},
				calendar[Calendar.HOUR_OF_DAY], calendar[Calendar.MINUTE], true).show()

	}

	override fun getTargetGroup() {

	}

	override fun getTargetUnit() {
		val intent = Intent(context, PickUnitActivity::class.java)
		// The chosen unit comes back in onActivityResult under REQUEST_UNIT_CODE.
		startActivityForResult(intent, REQUEST_UNIT_CODE)
	}

	/**
	 * speed is in the user's display units; the preference always receives the metric value, while
	 * the label shows speed unchanged.
	 */
	fun setDriverMaxSpeed(speed: Int) {

		var sp: Int = speed
		sp = if (MainPrefs.isMeasureMetricDefault) {
			MainPrefs.drivingQualitySpeed = speed
			speed
		} else {

			// the preference is always stored in metric units
			val meters: Int = Math.round(MeasureConverter.toMeters(speed))
			MainPrefs.drivingQualitySpeed = meters
			speed
		}

		val id = if (MainPrefs.isMeasureMetricDefault) R.string.driving_quality_speed_text_template_km else R.string.driving_quality_speed_text_template_ml
		// view!! requires the view to exist, so this can only run between onViewCreated and view
		// destruction.
		view!!.findViewById<TextView>(R.id.trackWidthText).setText(getString(id, sp))
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		if (requestCode == REQUEST_UNIT_CODE) {
			if (resultCode == Activity.RESULT_OK) {
				// A missing intent or extra passes null to setTarget.
				val result = data?.getParcelableExtra<VM_UnitShort?>(Intent.EXTRA_RETURN_RESULT)

				model?.setTarget(result)
			}
		} else {
			// Other request codes are left to the base handling.
			super.onActivityResult(requestCode, resultCode, data)
		}

	}


	/**
	 * The View argument is not read. When no unit is chosen, the unit extras are null.
	 */
	fun createTrack(v: View) {

		val unit: VM_UnitShort? = model?.targetUnit?.value

		startActivity(Intent(context, DriverQualityChartActivity::class.java)
				.putExtra("p_id", unit?.profileId)
				.putExtra("id", unit?.originId)
				.putExtra("name", unit?.name)
				.putExtra("from", model?.timeFrom)
				.putExtra("to", model?.timeTo?.let { it + 59 })
				.putExtra("mSpd", MainPrefs.drivingQualitySpeed))
	}

	companion object {

		/**
		 * Must not clash with any other request code this fragment uses, since onActivityResult
		 * branches on it.
		 */
		const val REQUEST_UNIT_CODE = 1
	}
}
