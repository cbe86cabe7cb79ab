/*
 * Single call that takes a source URL and returns a generated URL string.
 */
package com.seldaren.k12.ares.rmi;

public interface DwzRMIService {
    String generateDwzUrl(String sourceUrl);
}
