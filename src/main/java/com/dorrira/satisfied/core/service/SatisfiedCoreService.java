/*
 * Declares three satisfaction-review queries. Each takes a url, a user name and password, a date
 * range, start and end bounds and a session id, and returns the response as
 * GluonObservableObject<String>.
 */
package com.dorrira.satisfied.core.service;

import com.gluonhq.connect.GluonObservableObject;

public interface SatisfiedCoreService {
    GluonObservableObject<String> satisfiedReviewList(String url, String userName, String password,
                                                      long formDate, long toDate, int start, int end,String sessionId);

    /**
     * Takes the same arguments as satisfiedReviewList plus sortHighest.
     */
    GluonObservableObject<String> satisfiedReviewTopList(String url, String userName, String password,
                                                                long formDate, long toDate, int start, int end,boolean sortHighest,String sessionId);

    /**
     * Adds both satisfied and sortHighest to the arguments of the plain list query.
     */
    GluonObservableObject<String> dbSatisfiedReviewsListallunit(String url, String userName, String password,
                                                                long formDate, long toDate, int start, int end,boolean satisfied, boolean sortHighest,String sessionId);
}
