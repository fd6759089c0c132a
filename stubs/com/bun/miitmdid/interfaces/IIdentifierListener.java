package com.bun.miitmdid.interfaces;

/**
 * Stand-in for the MSA SDK's listener for identifier results.
 */
public interface IIdentifierListener {
}
