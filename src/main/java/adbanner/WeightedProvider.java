/*
 * Pairs a child provider with its relative weight for MultiProvider's random draw.
 */
package adbanner;

final class WeightedProvider {
		AdProvider provider;
		double weight;
}
