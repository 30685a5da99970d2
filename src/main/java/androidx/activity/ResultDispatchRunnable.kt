package androidx.activity

/**
 * The constructor fixes kind: 0 for the ComponentActivity.f form and 1 for the N8.b_2 form.
 */
class ResultDispatchRunnable : Runnable {
    val owner: Any
    val payload: Any?
    val requestCode: Int
    val kind: Int

    constructor(owner: N8.b_2, payload: String, requestCode: Int) {
        this.kind = 1
        this.owner = owner
        this.payload = payload
        this.requestCode = requestCode
    }

    constructor(owner: ComponentActivity.f, requestCode: Int, payload: f.a_2.a_3) {
        this.kind = 0
        this.owner = owner
        this.requestCode = requestCode
        this.payload = payload
    }

    override fun run() {
        when (this.kind) {
            0 -> {
                val registry = owner as ComponentActivity.f
                val input = payload as f.a_2.a_3
                val result = input.a
                val key = (registry.a.get(requestCode)) as String?
                if (key != null) {
                    val launcher = registry.e_4.get(key) as e.e_2.a_2?
                    if (launcher == null || launcher.a == null) {
                        registry.g.remove(key)
                        registry.f[key] = result
                        return
                    }
                    val contract = launcher.a
                    // The result is delivered only when key was still in d. The remove means it is
                    // delivered at most once.
                    if (registry.d.remove(key)) {
                        contract.onActivityResult(result)
                    }
                }
            }
            else -> {
                val task = owner as N8.b_2
                val poolPath = payload as String
                try {
                    if (B0.f_2.u(poolPath)) {
                        task.f.add(N8.a_2(requestCode, poolPath))
                    }
                } catch (e: Exception) {
                    n3.e_2.a().b(e)
                } catch (e: OutOfMemoryError) {
                    n3.e_2.a().b(e)
                }
            }
        }
    }
}
