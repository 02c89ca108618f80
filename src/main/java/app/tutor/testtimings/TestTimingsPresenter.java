/*
 * Date and time helpers for choosing test timings. Each formatting or parsing method reads its
 * pattern from the attached view's activity resources and hands the work to CommonUtils, while the
 * two comparison methods check a date against the device clock. A view must be attached before any
 * formatting or parsing call, since getMvpView() supplies the activity.
 */
package app.tutor.testtimings;

import co.april2019.thc.R;
import co.valmera.app.ui.base.BasePresenter;

import app.constants.CommonUtils;
import app.data.DataManager;
import app.constants.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Calendar;

import javax.inject.Inject;

public class TestTimingsPresenter<V extends TestTimingsMvpView> extends BasePresenter<V>
        implements TestTimingsMvpPresenter<V> {

    @Inject
    public TestTimingsPresenter(DataManager dataManager, SchedulerProvider schedulerProvider,
                                CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public long parseToMillis(String timeIst) {
        // reformatIstDate rewrites the string from the date_format_Z_gmt pattern into the second
        // pattern, parseCalendar parses it with that same second pattern, and the Calendar's epoch
        // milliseconds are returned.
        return CommonUtils.parseCalendar(CommonUtils.reformatIstDate(timeIst,
                getMvpView().getBaseActivity().getString(R.string.date_format_Z_gmt),
                getMvpView().getBaseActivity().getString(R.string.valmera_date_format)),
                getMvpView().getBaseActivity().getString(R.string.valmera_date_format)).getTimeInMillis();
    }

    @Override
    public String formatMonthFull(Calendar calendar) {
        return CommonUtils.formatDate(calendar.getTime(),
                getMvpView().getBaseActivity().getString(R.string.date_format_month_full));
    }

    @Override
    public String formatChatDate(Calendar calendar) {
        return CommonUtils.formatDate(calendar.getTime(),
                getMvpView().getBaseActivity().getString(R.string.chat_date_format));
    }

    @Override
    public String formatMonthYearTime(Calendar calendar) {
        return CommonUtils.formatDate(calendar.getTime(),
                getMvpView().getBaseActivity().getString(R.string.date_format_month_year_time));
    }

    @Override
    public String formatMonthYearTimeLocal(Calendar calendar) {
        return CommonUtils.formatDateIst(calendar.getTime(),
                getMvpView().getBaseActivity().getString(R.string.date_format_month_year_time));
    }

    @Override
    public boolean isBeforeNow(Calendar calendar) {
        // Compares to the device clock at the moment of the call, so an instant equal to now
        // counts as not before.
        return calendar.getTime().before(Calendar.getInstance().getTime());
    }

    @Override
    public boolean isBeforeTime(Calendar tsSelected, int timeHour, int timeMin) {
        // Starts from now, so seconds and milliseconds keep the current clock's values; only the
        // date comes from tsSelected, and the 24-hour hour and the minute come from the arguments.
        // Example: tsSelected on 10 March with timeHour 9 and timeMin 30 at a current time of
        // 10:00 that day gives 09:30, which is before now, so the result is true.
        Calendar selected = Calendar.getInstance();

        selected.set(Calendar.YEAR, tsSelected.get(Calendar.YEAR));
        selected.set(Calendar.MONTH, tsSelected.get(Calendar.MONTH));
        selected.set(Calendar.DAY_OF_MONTH, tsSelected.get(Calendar.DAY_OF_MONTH));

        selected.set(Calendar.HOUR_OF_DAY, timeHour);
        selected.set(Calendar.MINUTE, timeMin);

        Calendar current = Calendar.getInstance();
        return selected.getTime().before(current.getTime());
    }
}
