/*
 * Generic envelope that Gson fills from a JSON reply: the payload under "response", error
 * messages, an error code, an "atoms" list and the authenticated user id. The request id is not
 * parsed; the caller attaches it afterwards through withRequestId.
 */
package com.cysaria.domain.api.dto.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BaseResponse<T> {

    @SerializedName("response")
    private T response;

    @SerializedName("error")
    private List<String> errorList;

    @SerializedName("errorCode")
    private int errorCode;

    @SerializedName("atoms")
    private List<String> atoms;

    @SerializedName("authUserId")
    private Long userId;

    /**
     * Transient, so Gson neither reads nor writes it.
     */
    private transient String requestId;

    public int getErrorCode() {
        return errorCode;
    }

    public List<String> getErrorList() {
        return errorList;
    }

    public String getRequestId() {
        return requestId;
    }

    public T getResponse() {
        return response;
    }

    public Long getUserId() {
        return userId;
    }

    /**
     * An absent errorCode stays 0, so it reads as success; only a positive code counts as an
     * error.
     */
    public boolean isError() {
        return errorCode > 0;
    }

    /**
     * Mutates this object and returns it, so it can be chained right after parsing.
     */
    public BaseResponse<T> withRequestId(String requestId) {
        this.requestId = requestId;
        return this;
    }
}
