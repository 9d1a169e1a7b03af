// Stand-in for RxHttp's Method: the HTTP method of a Param.
package rxhttp.wrapper.param;

public enum Method {
    POST
}
