// Vault stand-in.
package net.milkbowl.vault.permission;

public interface Permission {}
