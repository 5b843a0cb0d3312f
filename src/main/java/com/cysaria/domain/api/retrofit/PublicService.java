/*
 * Fetches the Android placeholder set from a static JSON asset. The Observable emits the parsed
 * body directly, with no Response wrapper.
 */
package com.cysaria.domain.api.retrofit;

import retrofit2.http.GET;

import com.cysaria.domain.api.dto.response.BaseResponseJson;
import com.cysaria.domain.api.dto.response.PreloadersDto;

import rx.Observable;

public interface PublicService {

    @GET("assets/placeholders/android/all.json")
    Observable<BaseResponseJson<PreloadersDto>> getPreloaders();
}
