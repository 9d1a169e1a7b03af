/*
 * Empty interface in the billing listener package, with no methods to implement.
 */
package app.billing.listener;

public interface ErrorListener {
}
