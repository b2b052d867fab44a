// A plain stand-in for the Amazon Publisher Services (APS) SDK: no bids, every request fails.
package com.amazon.device.ads;

public class AdError {
}
