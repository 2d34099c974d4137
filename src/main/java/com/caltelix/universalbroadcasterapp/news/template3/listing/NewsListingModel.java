/*
 * Fetches a news list as an RxJava Observable from a Retrofit service, rewrites each item's
 * "yyyy-MM-dd" date into a relative phrase, and hands the list to the listener on the main thread.
 * The constructor stores the listener and a SetupRetrofit. getNewsList builds the service,
 * subscribes, and keeps the subscription in a shared CompositeSubscription. unsubscribe() clears
 * that composite, so a pending result no longer reaches the listener. A failed request passes its
 * message to the listener's onError instead of a list.
 */
package com.caltelix.universalbroadcasterapp.news.template3.listing;

import android.util.Log;

import com.caltelix.universalbroadcasterapp.news.NewsInterface;
import com.caltelix.universalbroadcasterapp.util.NewsDatum;
import com.caltelix.universalbroadcasterapp.util.SetupRetrofit;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Retrofit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class NewsListingModel implements NewsInterface.NewsListingInteractor {


    private static final String TAG = "NewsListingModel";

    NewsInterface.NewsListingListener mNewsListingListener;
    SetupRetrofit setupRetrofit;
    /** The request in flight; unsubscribe drops it. */
    CompositeSubscription subscriptions = new CompositeSubscription();

    public NewsListingModel(NewsInterface.NewsListingListener newsListingListener) {
        this.mNewsListingListener = newsListingListener;
        setupRetrofit = new SetupRetrofit();
    }

    @Override
    public void getNewsList(String url) {
        // A new Retrofit instance and service are built on every call rather than once in the
        // constructor.
        Retrofit retrofit = setupRetrofit.getRetrofit("http://api.example/");
        NewsInterface newsApiInterface = retrofit.create(NewsInterface.class);

        Timber.d("url is %s", url);

        Observable<List<NewsDatum>> observable = newsApiInterface.getRecentNews(url);
        // The request runs on the io scheduler and results arrive on the main thread, so the
        // listener may touch views. Adding the subscription to the composite is what lets
        // unsubscribe() cancel it.
        subscriptions.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Subscriber<List<NewsDatum>>() {
                    // Nothing is needed here because onNext has already delivered the list.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The message is null for exceptions created without one, and the listener
                        // receives that null as is.
                        mNewsListingListener.onError(e.getMessage());
                    }

                    @Override
                    public void onNext(List<NewsDatum> newsList) {
                        // Items are rewritten in place, so the list sent to the listener is the
                        // same object the service returned.
                        for (int i = 0; i < newsList.size(); i++) {
                            String dateStart = newsList.get(i).getDate();
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                            Date d1 = null;

                            try {
                                // Parsing with no time part yields local midnight of that date.
                                d1 = format.parse(dateStart);
                            } catch (ParseException e) {
                                // A date in another form is kept as it came.
                                e.printStackTrace();
                                continue;
                            }

                            Calendar date = Calendar.getInstance();
                            date.setTime(d1);

                            Calendar today = Calendar.getInstance();
                            long diff = today.getTimeInMillis() - date.getTimeInMillis(); //result in millis
                            // Integer division floors the span to whole days. Example: a date of
                            // yesterday, checked at 15:00 today, gives 39 hours and so 1 day. A
                            // future date gives zero or a negative count.
                            long days = diff / 1000 / 60 / 60 / 24;
                            Log.d(TAG, "time diff " + days);
                            String dateDiffString = days + " days ago";

                            // The checks run in order and a later match overwrites an earlier one.
                            // Counts 2 to 29 keep "N days ago", 45 becomes "More Than A Month
                            // Ago", and 120 becomes "More Than Three Months Ago".
                            if (days == 1) {
                                dateDiffString = "a day ago";
                            }
                            if (days >= 30 && days < 60) {
                                dateDiffString = "More Than A Month Ago";
                            }
                            if (days >= 60 & days < 90) {
                                dateDiffString = "More Than Two Months Ago";
                            }
                            if (days >= 90) {
                                dateDiffString = "More Than Three Months Ago";
                            }
                            // Placed last, so any count of zero or below, including future dates,
                            // reads "Just Today".
                            if (days < 1) {
                                dateDiffString = "Just Today";
                            }
                            newsList.get(i).setDate(dateDiffString);
                        }
                        // Items skipped by the parse failure are still in the list, with their
                        // original date strings.
                        mNewsListingListener.sendListToPres(newsList);
                    }
                }));
    }

    @Override
    public void unsubscribe() {
        // clear() unsubscribes everything added but leaves the composite usable, so getNewsList
        // can run again after a detach.
        subscriptions.clear();
    }
}
