package com.g1.component.matcher.rulesengine;

import java.util.List;

/**
 * Static aggregates over raw lists. Each element must implement Scorable, and allTrue and anyTrue
 * need MatchResultNode; any other element causes a ClassCastException.
 */
public class Score
{

	/**
	 * Returns the score of the last element, whether or not it is ignored. An empty list gives 0.
	 */
	public static double single(final List children)
	{
		double res = 0.0;
		for (Object child : children)
		{
			final Scorable item = (Scorable) child;
			res = item.getScore();
		}
		return res;
	}

	/**
	 * Root mean square of the non-ignored scores. For example, 80 and 60 give sqrt(6400 + 3600) /
	 * sqrt(2) ≈ 70.7. If nothing is counted, the result is 0.
	 */
	public static double vectorSummation(final List children)
	{
		double res = 0.0;
		int childCount = 0;

		for (Object child : children)
		{
			Scorable item = (Scorable)child;
			if (!item.shouldIgnore())
			{
				childCount++;
                res +=  item.getScore()    *   item.getScore();
			}
		}
		if (childCount > 0)
			res =   Math.sqrt(res) / Math.sqrt(childCount);
		return res;
	}

	/**
	 * Computes the averages of the children scores that are not be ignored
	 *
	 * @param children the set of children to consider for averaging
	 * @return the average score or 0 if no child is to be counted
	 */
	public static double avg(final List children)
	{
		int childCount = 0;
		double res = 0.0;

		for (Object child : children)
		{
			Scorable item = (Scorable) child;
			if (!item.shouldIgnore())
			{
				childCount++;
				res += item.getScore();
			}
		}
		if (childCount > 0)
			res /= childCount;

		return res;
	}

	/**
	 * Computes the maximum of the children scores that are not marked to be
	 * ignored
	 *
	 * @param children the children whose maximum score is to be found out
	 * @return the maximum score; if all children are ignored then assume that
	 *         the score is remarkably low, i.e. 0
	 */
	public static double max(final List children)
	{
		// Starting at 0 means a negative score can never be the result, and an all-ignored list
		// gives 0.
		double res = 0.0;

		for (Object child : children)
		{
			final Scorable item = (Scorable) child;
			if (!item.shouldIgnore())
			{
				final double score = item.getScore();
				if (score > res)
				{
					res = score;
				}
			}
		}
		return res;
	}

	/**
	 * Computes the minimum of the children scores that are not marked to be
	 * ignored
	 *
	 * @param children the children whose minimum score is to be found out
	 * @return the minimum score; if all children are ignored then assume that
	 *         the score is very high, i.e. 100.0
	 */
	public static double min(final List children)
	{
		// Starting at 100 assumes scores never exceed 100. An all-ignored list gives 100.
		double res = 100.0;

		for (Object child : children)
		{
			final Scorable item = (Scorable) child;
			if (!item.shouldIgnore())
			{
				final double score = item.getScore();
				if (score < res)
				{
					res = score;
				}
			}
		}
		return res;
	}

	/**
	 * Computes the weighted average of the children scores that are not be
	 * ignored
	 *
	 * @param children the set of children to consider for averaging
	 * @return the weighted average score or 0 if no child is to be counted or
	 *         the summation of the weights is zero
	 */
	public static double weightedAvg(final List children)
	{
		double res = 0.0;
		double newBaseWeight = 0.0;

		for (Object child : children)
		{
			final Scorable item = (Scorable) child;
			if (!item.shouldIgnore())
			{
				res += item.getScore() * item.getWeight();
				newBaseWeight += item.getWeight();
			}
		}
		// For example, scores 80 and 40 with weights 1 and 3 give (80 + 120) / 4 = 50. A total
		// weight of zero or less gives 0.
		if (newBaseWeight > 0.0)
			res /= newBaseWeight;
		else
			res = 0;

		return res;
	}

	/**
	 * Traverses the children set that should not be ignored and returns true if
	 * and only if all of those children are matched. If all children in the
	 * set are ignored or the set is empty the this method returns false
	 *
	 * @param children the set of children to be checked for their truth values
	 * @return true iff all non-ignored children are true, false if all children
	 *         are ignored or one of them is false
	 */
	public static boolean allTrue(final List children)
	{
		int childCount = 0;
		boolean res = true;

		for (Object child : children)
		{
			final MatchResultNode item = (MatchResultNode) child;
			if (!item.shouldIgnore())
			{
				childCount++;
				if (!item.isMatched())
				{
					res = false;
					// The first non-ignored false decides the result, so later children are not
					// examined.
					break;
				}
			}
		}
		// With nothing counted the loop would leave true, so an empty or all-ignored list is
		// forced to false.
		if (childCount == 0)
			res = false;

		return res;
	}

	/**
	 * Traverses the children set that should not be ignored and returns true if
	 * and only if one of those non-ignored children is true. If all children in
	 * the set are ignored or the set is empty then this method returns false
	 *
	 * @param children the set of children to be checked for their truth values
	 * @return true iff one of the non-ignored children is true, false if all
	 *         children are ignored or all of them are false
	 */
	public static boolean anyTrue(final List children)
	{
		boolean res = false;

		for (Object child : children)
		{
			final MatchResultNode item = (MatchResultNode) child;
			if (!item.shouldIgnore())
				if (item.isMatched())
				{
					res = true;
					break;
				}
		}
		return res;
	}

}
