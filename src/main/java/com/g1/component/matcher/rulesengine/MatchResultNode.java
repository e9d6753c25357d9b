package com.g1.component.matcher.rulesengine;

import com.g1.component.matcher.matchrule.MatchAlgorithmManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This class is used during the matching process to convey information between
 * opposite hierarchy levels.  For example, the code can be at the Root (e.g First Name), and the
 * children under OR can be on the same level as the code (e.g. Postcode).  In order to
 * decide if the OR should be true or false, we need to know if the Root matches or not.
 * This class helps to convey this information between Root & OR nodes.  The values 
 * held by this class are use in the MatchingMethod and/or MissingDataTreatmentMethod
 * interfaces.
 *  
 */
public class MatchResultNode implements Scorable {
	private Type type;
	private Settings settings;
	private MatchResultNode parent;
	private double score;
	private boolean isMatched;
	private List<MatchResultNode> children;
	private List<AlgorithmScore> algorithms;
	private boolean isPresent;
	private boolean isBlankSuspect;
	private boolean isBlankCandidate;
	private boolean shouldIgnore;
	
	/**
	 * Children and algorithm scores start empty, so a node with neither renders empty arrays in
	 * the JSON.
	 */
	public MatchResultNode(Type type, Settings settings) {
		this.type = type;
		this.settings = settings;
		this.children = new ArrayList<MatchResultNode>();
		this.algorithms = new ArrayList<AlgorithmScore>();
	}
	
	public boolean isBlankSuspect() {
		return isBlankSuspect;
	}
	
	public void setBlankSuspect(boolean isBlankSuspect) {
		this.isBlankSuspect = isBlankSuspect;
	}
	
	public boolean isBlankCandidate() {
		return isBlankCandidate;
	}
	
	public void setBlankCandidate(boolean isBlankCandidate) {
		this.isBlankCandidate = isBlankCandidate;
	}
	
	public boolean isSuspectAndCandidateBlank() {
		return isBlankSuspect && isBlankCandidate;
	}
	
	public boolean isSuspectOrCandidateBlank() {
		return isBlankSuspect || isBlankCandidate;
	}
	
	public void setScore(double score) {
		this.score = score;
	}
	
	public void setIsMatched(boolean isMatched) {
		this.isMatched = isMatched;
	}

	public double getScore() {
		return score;
	}
	
	public boolean isMatched() {
		return isMatched;
	}

	public Type getType() {
		return type;
	}
	
	public Settings getSettings() {
		return settings;
	}
	
	/**
	 * The weight comes from the rule's scoring weight in its settings, which the parent's scoring
	 * method receives along with the score.
	 */
	public double getWeight(){
		return getSettings().getScoringWeight();
	}
	
	/**
	 * Also sets the child's parent link. getChildren is read-only, so this is the only way to
	 * attach a child with the link kept consistent.
	 */
	public void addChild(MatchResultNode node) {
		children.add(node);
		node.setParent(this);
	}
	
	public List<MatchResultNode> getChildren(){
		return Collections.unmodifiableList(children);
	}
	
	public void setParent(MatchResultNode node) {
		this.parent = node;
	}
	
	public MatchResultNode getParent() {
		return parent;
	}
	
	public boolean isPresent(){
		return isPresent;
	}
	
	public void setIsPresent(boolean isPresent){
		this.isPresent = isPresent;
	}
	
	public boolean shouldIgnore(){
		return shouldIgnore;
	}
	
	public void setShouldIgnore(boolean shouldIgnore){
		this.shouldIgnore = shouldIgnore;
	}
	
	public String getHierarchicalScoreJSON() {
		return recursivelyProcessNodes().toString();
	}
	
	/**
	 * Builds the node's JSON depth-first. Non-leaf types list their evaluated children and leaf
	 * types list their algorithm scores. Scores are rounded to whole numbers, so 87.5 becomes 88.
	 */
	private StringBuilder recursivelyProcessNodes() {
		StringBuilder node = new StringBuilder();
		
		node.append("{");
		node.append("\"name\":").append("\"").append(type.getName()).append("\",");
		node.append("\"score\":").append(Math.round(score)).append(",");
		node.append("\"isMatched\":").append(isMatched).append(",");
		
		if (!type.isLeaf()) {
			node.append("\"type\":").append("\"").append("Parent").append("\",");
			node.append("\"children\":[");
			int size = children.size();
			for (int i = 0; i < size; i++) {
				node.append(children.get(i).recursivelyProcessNodes());
				// A comma goes only between elements, so no trailing separator is written.
				if (i < size-1) {
					node.append(",");
				}
			}
			node.append("]");
		}
		
		else {
			node.append("\"type\":").append("\"").append("Child").append("\",");
			node.append("\"algorithms\":[");
			int size = algorithms.size();
			for (int i = 0; i < size; i++) {
				node.append(algorithms.get(i).getJSON());
				if (i < size-1) {
					node.append(",");
				}
			}
			node.append("]");
		}
		
		node.append("}");
		
		return node;
	}
	
	public void addAlgorithmScore(String algorithmName, double score) {
		algorithms.add(new AlgorithmScore(algorithmName, score));
	}
	
	private class AlgorithmScore {
		private double score;
		private String name;
		
		private AlgorithmScore(String name, double score) {
			this.score = score;
			this.name = name;
		}
		
		public StringBuilder getJSON() {
			StringBuilder algorithm = new StringBuilder();
			// The stored name is the code passed to addAlgorithmScore and is mapped through
			// MatchAlgorithmManager before output.
			algorithm.append("{\"name\":\"").append(MatchAlgorithmManager.getNewName(name)).append("\",");
			algorithm.append("\"score\":").append(Math.round(score)).append("}");
			return algorithm;
		}
	}
}
