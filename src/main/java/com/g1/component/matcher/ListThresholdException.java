package com.g1.component.matcher;

/**
 * Threshold exception for Suspect array
 */
public class ListThresholdException extends Exception 
{
}
