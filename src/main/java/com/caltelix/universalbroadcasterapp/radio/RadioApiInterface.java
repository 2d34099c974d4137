/*
 * Retrofit calls that fetch a Streaming or TimeStamp body from a full URL passed in on each call,
 * each delivered through an RxJava Observable.
 */
package com.caltelix.universalbroadcasterapp.radio;

import com.caltelix.universalbroadcasterapp.util.Streaming;
import com.caltelix.universalbroadcasterapp.util.TimeStamp;

import retrofit2.http.GET;
import retrofit2.http.Url;

import rx.Observable;

public interface RadioApiInterface {

    @GET
    Observable<Streaming> getStreamUrl(@Url String url);

    @GET
    Observable<TimeStamp> getTimeStamp(@Url String url);

}
