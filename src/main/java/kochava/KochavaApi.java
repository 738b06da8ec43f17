package kochava;

import k.b;
import k.q.a;
import k.q.l;

public interface KochavaApi {

    @l("/track/kvquery.php")
    b<Object> getAttribution(@a KochavaRequest kochavaRequest);

}
