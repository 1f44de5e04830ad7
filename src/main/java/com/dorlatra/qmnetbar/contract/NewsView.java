/*
 * Declares no methods, so it serves only as a type that a news screen implements.
 */
package com.dorlatra.qmnetbar.contract;

public interface NewsView {
}
