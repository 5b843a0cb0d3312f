/*
 * Contract for uploading stored API logs; the Observable emits a Long.
 */
package com.cysaria.domain.logic;

import rx.Observable;

public interface LoggingLogic {

    Observable<Long> sendApiLogs();
}
