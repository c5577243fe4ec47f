// Stand-in for Gluon Glisten's ViewStackPolicy: whether a view switch records the view being left
// so that going back returns to it (USE) or not (SKIP).
package com.gluonhq.charm.glisten.application;

public enum ViewStackPolicy {
    USE,
    SKIP
}
