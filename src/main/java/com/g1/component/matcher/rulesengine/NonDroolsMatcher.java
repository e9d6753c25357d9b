/*
 * Scores a pair of records against a tree of rule types and returns the root's score and match
 * flag. The constructor walks the type tree once to build a matching tree of rule metadata, plus
 * lookups from each type to its metadata and, for leaves, to its algorithm metadata; listeners use
 * these when they are notified. Each call to match builds a fresh tree of result nodes
 * depth-first: leaves run their algorithms on the suspect field of record1 and the candidate field
 * of record2, and parents combine their children's results. Listeners hear of the start and finish
 * of each match, and only detailed listeners hear of each algorithm run. When the stage options
 * ask for it, record2 is changed in place by adding MatchInfo entries.
 */
package com.g1.component.matcher.rulesengine;

import com.g1.component.matcher.AlgorithmExecutedEvent;
import com.g1.component.matcher.AlgorithmMetaData;
import com.g1.component.matcher.MatchFinishedEvent;
import com.g1.component.matcher.MatchResult;
import com.g1.component.matcher.Matcher;
import com.g1.component.matcher.MatcherEvent;
import com.g1.component.matcher.MatcherListener;
import com.g1.component.matcher.RuleExecutedEvent;
import com.g1.component.matcher.RuleMetaData;
import com.g1.component.matcher.rulesengine.matchingmethods.AllTrue;
import com.g1.component.matcher.rulesengine.matchingmethods.AnyTrue;
import com.g1.component.matcher.rulesengine.scoringmethods.Maximum;
import com.g1.component.matcher.rulesengine.scoringmethods.Minimum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * Executes the rules and algorithms of a rule hierarchy.
 * 
 */
public class NonDroolsMatcher implements Matcher {
	private Type rootType;
	private RuleMetaDataImpl metaData;
	/**
	 * Filled once by createMetaData and never changed afterwards; looked up by type during each
	 * match to attach rule metadata to rule-executed events.
	 */
	private Map<Type, RuleMetaData> metaDataLookup;
	private Map<Type, List<AlgorithmMetaData>> algorithmLookup;
	private List<MatcherListener> allListeners;
	/**
	 * Holds the listeners that reported detailed listening when they were added; these are also in
	 * allListeners.
	 */
	private List<MatcherListener> detailedListeners;
	private StageOptions stageOptions;
	
	/**
	 * Creates a new matcher with the given root type.
	 * 
	 * @param root The root rule of the tree hierarchy.
	 */
	public NonDroolsMatcher(Type root, StageOptions stageOptions) {
		this.rootType = root;
		this.stageOptions = stageOptions;
		this.allListeners = new ArrayList<MatcherListener>();
		this.detailedListeners = new ArrayList<MatcherListener>();
		createMetaData();
	}
	
	public RuleMetaData getRuleMetaData() {
		return metaData;
	}
	
	/**
	 * Gets the stage options.
	 * 
	 * @return The stage options provided to this matcher.
	 */
	public StageOptions getStageOptions() {
		return stageOptions;
	}
	
	/**
	 * record2 must accept put calls when either MatchInfo option is on, because results are
	 * written into it. Because the result tree is rebuilt on every call, no state carries over
	 * from one match to the next.
	 */
	public MatchResult match(Map record1, Map record2) {
		MatchResultNode rootResultNode = new MatchResultNode(rootType, rootType.getSettings());
		notifyMatchStarted(record1, record2);
		recursivelyProcessTypes(rootResultNode, record1, record2);
		notifyMatchFinished(record1, record2, rootResultNode.getScore(), rootResultNode.isMatched());
		
		if (stageOptions.isAddDetailedMatchInfo()) {
			// Stores the whole result tree as one JSON string; node and algorithm scores in it are
			// rounded to whole numbers.
			record2.put("MatchInfo", rootResultNode.getHierarchicalScoreJSON());
		}
		
		return new MatchResult(rootResultNode.getScore(), rootResultNode.isMatched());
	}
	
	private void recursivelyProcessTypes(MatchResultNode resultNode, Map record1, Map record2) {
		// Short-circuit options

		/*
		 * For an OR group, as soon as one of them is found to be true,
		 * we can exit the loop. Why? Because regardless of the outcome of the
		 * remaining nodes, the OR group will be true and its score will be 100.
		 */
		boolean anyShortCircuit=false, anyIsMatch=false, any100=false;
		
		/*
		 * For an AND group, as soon as one of them is found to be false,
		 * we can exit the loop. Why? Because regardless of the outcome of the
		 * remaining nodes, the AND group will be false and its score will be 0.
		 */
		boolean allShortCircuit=false, allIsNotMatch=false, all0=false;
		
		MatchingMethod matchMethod = resultNode.getSettings().getMatchingMethod();
		ScoringMethod scoringMethod = resultNode.getSettings().getScoringMethod();
		
		// Short-circuiting is possible only for these two pairings. Any other pairing of matching
		// and scoring method always evaluates every child.
		if (matchMethod instanceof AnyTrue && scoringMethod instanceof Maximum){
			anyShortCircuit = true;
		}
		else if (matchMethod instanceof AllTrue && scoringMethod instanceof Minimum){
			allShortCircuit = true;
		}
		
		if (!resultNode.getType().isLeaf()){
			for (Type childType : resultNode.getType().getChildren()){
				MatchResultNode childResultNode = new MatchResultNode(childType, childType.getSettings());
				recursivelyProcessTypes(childResultNode, record1, record2);
				resultNode.addChild(childResultNode);
				
				if (anyShortCircuit && childResultNode.isMatched()) {
					anyIsMatch = true;
				}
				if (anyShortCircuit && childResultNode.getScore() == 100) {
					any100 = true;
				}
				if (allShortCircuit && !childResultNode.isMatched()) {
					allIsNotMatch = true;
				}
				if (allShortCircuit && childResultNode.getScore() == 0) {
					all0 = true;
				}
				
				// Both flags must be set, though not necessarily by the same child. For example,
				// under AnyTrue with Maximum, children scoring 100 unmatched and then 60 matched
				// stop the loop after the second child. Children that are skipped are never added
				// to the node, so they are absent from scoring, the JSON output and rule events.
				if(anyShortCircuit && anyIsMatch && any100 || (allShortCircuit && allIsNotMatch && all0)){
					break;
				}
			}
			
			processNonLeafMatchNode(resultNode, record2);
		}
		else
			processLeafMatchNode(resultNode, record1, record2);
		
		// Inversion comes after scoring and after missing-data treatment, so the parent's matching
		// method sees the inverted flag. The score is left unchanged.
		if (resultNode.getSettings().isMatchWhenNotTrue())
			resultNode.setIsMatched(!resultNode.isMatched());

		// Rule events are raised only when at least one detailed listener exists, and then every
		// listener receives them. Children are reported before their parent.
		if(isDetailedListeningEnabled()){
			RuleMetaData metaData = metaDataLookup.get(resultNode.getType());
			notifyRuleExecuted(record1, record2, metaData, resultNode.getScore(), resultNode.isMatched(), resultNode.isPresent(), resultNode.shouldIgnore());
		}
	}
	
	private void processNonLeafMatchNode(MatchResultNode node, Map record) {
		// Presence must be settled before scoring, because a node without present data is passed
		// to missing-data treatment instead.
		setNonLeafNodePresense(node);
		if (node.isPresent()){
			node.setScore(node.getSettings().getScoringMethod().computeScore(node.getChildren()));
			node.setIsMatched(node.getSettings().getMatchingMethod().isMatched(node));
			
			addMatchInfo(record, node);
		}
		else
			node.getSettings().getMissingData().treatMissingData(node);
	}
	
	private static void setNonLeafNodePresense(MatchResultNode nonLeafNode){
		List<MatchResultNode> children = nonLeafNode.getChildren();
		
		// Starting values suit an empty child list: the node counts as blank on both sides and not
		// present.
		boolean suspectBlank = true, candidateBlank = true, isPresent=false;
		
		for(MatchResultNode child: children){
			suspectBlank = suspectBlank & child.isBlankSuspect();
			candidateBlank = candidateBlank & child.isBlankCandidate();
			isPresent = isPresent|child.isPresent();
		}
		nonLeafNode.setBlankSuspect(suspectBlank);
		nonLeafNode.setBlankCandidate(candidateBlank);
		nonLeafNode.setIsPresent(isPresent);
	}
	
	private void processLeafMatchNode(MatchResultNode node, Map record1, Map record2) {
		Settings settings = node.getSettings();
		
		// Field values must be Strings or null, or the cast fails. The suspect field is read from
		// record1 and the candidate field from record2.
		boolean isRecord1FieldPresent = !isBlank((String)record1.get(settings.getSuspectField()));
		boolean isRecord2FieldPresent = !isBlank((String)record2.get(settings.getCandidateField()));
		
		node.setBlankSuspect(!isRecord1FieldPresent);
		node.setBlankCandidate(!isRecord2FieldPresent);
		// Presence follows only the candidate side. If the suspect field is blank but the
		// candidate is not, the node counts as present, yet the algorithms are skipped and
		// missing-data treatment runs.
		node.setIsPresent(isRecord2FieldPresent);
		
		if (isRecord1FieldPresent && isRecord2FieldPresent) {
			// Invoke the algorithms
			invokeAlgorithms(node, record1, record2);
			
			// Apply the match rules
			node.setIsMatched(node.getSettings().getMatchingMethod().isMatched(node));
			
			addMatchInfo(record2, node);
		}
		else
			node.getSettings().getMissingData().treatMissingData(node);
	}
	
	private void addMatchInfo(Map record, MatchResultNode node) {
		if (stageOptions.isAddMatchInfo()) {
			String hierarchicalName = node.getType().getHierarchicalName();
			// Keys take the form MatchInfo.<hierarchical name>.Score and .IsMatch. The score is
			// rounded, so 72.4 is stored as "72". IsMatch is written before inversion, so it stores
			// the result that inversion will give.
			record.put("MatchInfo." + hierarchicalName+".Score", String.valueOf(Math.round(node.getScore())));
			record.put("MatchInfo." + hierarchicalName+".IsMatch", String.valueOf(node.isMatched() != node.getSettings().isMatchWhenNotTrue()));
		}
	}
	
	private void invokeAlgorithms(MatchResultNode leafNode, Map record1, Map record2) {
		Settings settings = leafNode.getSettings();
		
		List<RecordMatchAlgorithm> matchAlgorithms = settings.getAlgorithmsToBeApplied();
		List<AlgorithmResult> algResults = new ArrayList<AlgorithmResult>(matchAlgorithms.size());
		// Entries line up by index with matchAlgorithms, because both lists come from the same
		// getAlgorithmsToBeApplied list, the metadata one at construction time.
		List<AlgorithmMetaData> algorithmMetaDataList = algorithmLookup.get(leafNode.getType());
		
		boolean shortCircuitAlg = false;
		// Under Maximum the loop stops after the first score of 100, and under Minimum after the
		// first score of 0. For example, scores 40, 100 and 70 under Maximum run only two
		// algorithms and give 100.
		for (int i = 0; i < matchAlgorithms.size() && !shortCircuitAlg; i++) {
			RecordMatchAlgorithm alg = matchAlgorithms.get(i);
			double score = alg.compare(record1, record2);
			algResults.add(new AlgorithmResult(score, alg.getWeight()));

			leafNode.addAlgorithmScore(alg.getCode(), score);
			
			// This short-circuit applies to algorithms within a leaf, separately from the
			// short-circuit over child rules.
			if (settings.getScoringMethod() instanceof Maximum && score == 100) {
				shortCircuitAlg = true;
			}
			else if (settings.getScoringMethod() instanceof Minimum && score == 0) {
				shortCircuitAlg = true;
			}
			
			if (isDetailedListeningEnabled()) {
				notifyAlgorithmExecuted(record1, record2, algorithmMetaDataList.get(i), score);
			}
			
		}
			
		// Only the algorithm results collected above are scored, each carrying the weight of its
		// algorithm.
		leafNode.setScore(settings.getScoringMethod().computeScore(algResults));
	}
	
	/**
	 * Walks the tree with two parallel stacks so that each popped type is paired with the metadata
	 * node created for it. Children are linked to their parent when pushed, so the metadata tree
	 * keeps the order of getChildren even though the stack pops them in reverse.
	 */
	private void createMetaData(){
		this.metaData = new RuleMetaDataImpl();
		metaDataLookup = new HashMap<Type, RuleMetaData>();
		algorithmLookup = new HashMap<Type, List<AlgorithmMetaData>>();
		
		Stack<Type> typeStack = new Stack<Type>();
		Stack<RuleMetaDataImpl> metaDataStack = new Stack<RuleMetaDataImpl>();
		
		typeStack.push(rootType);
		metaDataStack.push(metaData);
		
		while (!typeStack.isEmpty()){
			Type type = typeStack.pop();
			RuleMetaDataImpl metaData = metaDataStack.pop();
			
			createRuleMetaDataNode(metaData, type);
			
			for(Type childType : type.getChildren()){
				typeStack.push(childType);
				RuleMetaDataImpl childMetaData = new RuleMetaDataImpl();
				childMetaData.setParent(metaData);
				metaData.addChild(childMetaData);
				metaDataStack.push(childMetaData);
			}
		}
	}
	
	public void addMatcherListener(MatcherListener listener) {
		allListeners.add(listener);
		// Whether a listener is detailed is checked only here and on removal; the match reads only
		// the list sizes.
		if(listener.isDetailedListeningEnabled())
			detailedListeners.add(listener);
	}
	
	public void removeMatcherListener(MatcherListener removedListener) {
		allListeners.remove(removedListener);
		if(removedListener.isDetailedListeningEnabled())
			detailedListeners.remove(removedListener);
	}
	
	public void evictFromCache(Map row) {
		
	}

	public void clearCache() {
		
	}
	
	private void notifyMatchStarted(Map record1, Map record2) {
		// Avoids building an event when no one is listening.
		if (allListeners.isEmpty()) {
			return;
		}
		MatcherEvent event = new MatcherEvent(this, record1, record2);
		
		for (MatcherListener listener : allListeners) {
			listener.matchStarted(event);
		}
	}
	
	private void notifyAlgorithmExecuted(Map record1, Map record2, AlgorithmMetaData algorithm, double score) {
		if(detailedListeners.isEmpty()){
			return;
		}
		
		AlgorithmExecutedEvent event = new AlgorithmExecutedEvent(this, record1, record2, score, algorithm);
		
		for (MatcherListener listener : detailedListeners) {
			listener.algorithmExecuted(event);
		}
	}
	
	private void notifyRuleExecuted(Map record1, Map record2, RuleMetaData ruleMetaData, double score, boolean isMatch, boolean isPresent, boolean isIgnored) {
		if (allListeners.isEmpty()) {
			return;
		}
		RuleExecutedEvent event = new RuleExecutedEvent(this, record1, record2, ruleMetaData, score, isMatch, isPresent, isIgnored);
		
		for (MatcherListener listener : allListeners) {
			listener.ruleExecuted(event);
		}
	}
	
	private void notifyMatchFinished(Map record1, Map record2, double score, boolean isMatch) {
		if (allListeners.isEmpty()) {
			return;
		}
		MatchFinishedEvent event = new MatchFinishedEvent(this, record1, record2, isMatch, score);
		
		for (MatcherListener listener : allListeners) {
			listener.matchFinished(event);
		}
	}
	
	/**
	 * Copies the names of the type's methods and its settings into the metadata node, and
	 * registers the node so events can find it by type.
	 */
	private void createRuleMetaDataNode(RuleMetaDataImpl node, Type type){
		Settings typeSettings = type.getSettings();
				
		node.setRuleName(type.getName());
		node.setID(type.getID());
		node.setMatchingMethod(typeSettings.getMatchingMethod().getName());
		node.setScoringMethod(typeSettings.getScoringMethod().getName());
		node.setMatchWhenNotTrue(typeSettings.isMatchWhenNotTrue());
		node.setMissingDataTreatment(typeSettings.getMissingData().getName());
		node.setThreshold(typeSettings.getThreshold());
		node.setWeight(typeSettings.getScoringWeight());
		
		metaDataLookup.put(type, node);
		
		// Only leaves get an algorithm list, so algorithmLookup has no entry for a parent rule.
		if (type.isLeaf()){
			List<RecordMatchAlgorithm> algorithms = typeSettings.getAlgorithmsToBeApplied();
			Iterator<RecordMatchAlgorithm> algorithmIterator = algorithms.iterator();
			
			List<AlgorithmMetaData> algorithmMetaDataList = new ArrayList<AlgorithmMetaData>();
			algorithmLookup.put(type, algorithmMetaDataList);
			
			while (algorithmIterator.hasNext()){
				RecordMatchAlgorithm rma = algorithmIterator.next();
				AlgorithmMetaDataImpl algorithm = new AlgorithmMetaDataImpl();
				algorithm.setWeight(rma.getWeight());
				algorithm.setCode(rma.getCode());
				algorithm.setAlgorithmType(rma.getName());
				algorithm.setRightFields(rma.getRightFields());
				algorithm.setLeftFields(rma.getLeftFields());
				algorithmMetaDataList.add(algorithm);

				// The link goes both ways: the rule lists the algorithm and the algorithm points
				// back to its rule.
				node.addAlgorithmMetaData(algorithm);
				algorithm.setParentRule(node);
			}
		}
	}
	
	private boolean isDetailedListeningEnabled() {
		return !detailedListeners.isEmpty();
	}
	
	/**
	 * Treats null, empty and whitespace-only strings as blank. For example, " \t" is blank and " a
	 * " is not.
	 */
	private boolean isBlank(String str) {
		int strLen;
		if (str == null || (strLen = str.length()) == 0) {
			return true;
		}
		else {
			for (int i = 0; i < strLen; i++) {
				if (!Character.isWhitespace(str.charAt(i))) {
					return false;
				}
					
			}	
			return true;
		}
	}
	
	// Internal class to be used during the recording of algorithm results
	private static class AlgorithmResult implements Scorable {
		private double _score;
		private double _weight;
		
		public AlgorithmResult(double score, double weight) {
			this._score = score;
			this._weight = weight;
		}

		/**
		 * Always false, so every algorithm result counts in the score.
		 */
		public boolean shouldIgnore() {
			return false;
		}

		public double getScore() {
			return _score;
		}

		public double getWeight() {
			return _weight;
		}
	}
}
