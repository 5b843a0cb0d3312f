/*
 * Pairs an int job id with a payload object, held in two final fields that the constructor sets
 * once.
 */
package com.cysaria.android.job;

public final class JobHolder {
    public final int jobId;
    public final Object payload;

    public JobHolder(int jobId, Object payload) {
        this.jobId = jobId;
        this.payload = payload;
    }
}
