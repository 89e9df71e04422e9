// Stand-in for the ad-services library's request that a data source answers.
package model;

public class Request {
}
