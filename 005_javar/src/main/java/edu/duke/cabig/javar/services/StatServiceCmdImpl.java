/*
 * Empty class that declares no fields, methods or constructors of its own.
 */
package edu.duke.cabig.javar.services;

public class StatServiceCmdImpl
{
}
