/*
 * Forwards review-list requests to a SatisfiedCoreService built on Gluon Connect, passing every
 * argument through unchanged. It returns the core service's observable string response without
 * reading it. Callers such as the model layer attach listeners to that object to receive the raw
 * JSON.
 */
package com.dorrira.modelsatisfied.service;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.satisfied.core.impl.SatisfiedCoreServiceGluonConnectImpl;
import com.dorrira.satisfied.core.service.SatisfiedCoreService;

/**
 * Lớp giao tiếp tới lớp core service
 *
 */
public class SatisfiedService {

    /**
     * SatisfiedCoreService
     */
    private SatisfiedCoreService commandCoreService = new SatisfiedCoreServiceGluonConnectImpl();

    /**
     * Gửi yêu cầu lấy danh sách đánh giá hài lòng lên server
     *
     * @return GluonObservableObject
     */
    public GluonObservableObject<String> satisfiedReviewList(String supplierUri, String username, String password,
                                                             long fromTime, long toTime, int start, int end, String sessionId) {
        return this.commandCoreService.satisfiedReviewList(supplierUri, username, password, fromTime, toTime, start, end,
                sessionId);
    };

    /**
     * Takes the same time-range, paging and session arguments as satisfiedReviewList, plus
     * isSortHighest, all forwarded as is to the core service.
     */
    public GluonObservableObject<String> satisfiedReviewTopList(String supplierUri, String username, String password,
                                                                long fromTime, long toTime, int start, int end, boolean isSortHighest, String sessionId) {
        return this.commandCoreService.satisfiedReviewTopList(supplierUri, username, password, fromTime, toTime, start,
                end, isSortHighest, sessionId);
    };

    /**
     * Adds isSatisfied to the top-list arguments; SatisfiedReviewsListallunits makes this call.
     * The result comes back before the server answers, so it is read through listeners on the
     * returned object.
     */
    public GluonObservableObject<String> dbSatisfiedReviewsListallunit(String supplierUri, String username, String password,
                                                                       long fromTime, long toTime, int start, int end, boolean isSatisfied, boolean isSortHighest, String sessionId) {
        return this.commandCoreService.dbSatisfiedReviewsListallunit(supplierUri, username, password, fromTime, toTime,
                start, end, isSatisfied, isSortHighest, sessionId);
    };
}
